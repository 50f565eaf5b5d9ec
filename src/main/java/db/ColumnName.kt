package db

/** The JSON key of a field: Gson's SerializedName under the name the data classes use. */
typealias ColumnName = com.google.gson.annotations.SerializedName
