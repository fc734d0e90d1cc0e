package ut

/*
 * The short names the decompiled code uses for Retrofit's HTTP annotations (retrofit2.http).
 */

typealias a_2 = retrofit2.http.Body
typealias f_2 = retrofit2.http.GET
typealias o_2 = retrofit2.http.POST
typealias Body = retrofit2.http.Body
typealias GET = retrofit2.http.GET
typealias POST = retrofit2.http.POST
typealias PUT = retrofit2.http.PUT
typealias Path = retrofit2.http.Path
typealias Query = retrofit2.http.Query
