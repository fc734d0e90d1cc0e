package st

/**
 * The short name the decompiled code uses for Retrofit's Call.
 */
typealias b_2<T> = retrofit2.Call<T>
