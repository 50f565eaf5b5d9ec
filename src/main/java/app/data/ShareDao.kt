package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorbelio.msgar.data.MsgUseModel

/** The shares database's DAO: ids of used or shared messages waiting to be reported. */
@Dao
interface ShareDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(use: MsgUseModel)

    @Query("Select id from MsgUseModel where uploaded=0")
    fun getNotUploadedIds(): List<Int>

    @Query("update  MsgUseModel set uploaded=1 where id in (:ids)")
    fun markUploaded(ids: List<Int>)
}
