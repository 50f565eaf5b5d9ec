/*
 * Declares the Room queries for cached posts and their authors. Every method suspends, so callers
 * must run them from a coroutine. The two inserts replace any row that has the same primary key.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorbelio.msgar.data.PostUser
import com.dorbelio.msgar.data.UserPostModel

/** The posts database's DAO (cached posts and their authors); Room generates its implementation. */
@Dao
interface UserPostDao {
    /**
     * REPLACE deletes the conflicting row and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPost(post: UserPostModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: PostUser)

    @Query("SELECT * FROM PostUser")
    suspend fun getAllUsers(): List<PostUser>

    @Query("SELECT * FROM UserPostModel")
    suspend fun getAllPosts(): List<UserPostModel>
}
