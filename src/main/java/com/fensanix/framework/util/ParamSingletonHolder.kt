package com.fensanix.framework.util

/**
 * Holds the single instance of a class whose creation needs an argument, typically as the
 * class's companion object: `companion object : ParamSingletonHolder<Db, String>(::Db)`, then
 * `Db.getInstance(path)`. The first call creates the instance from its argument; later calls
 * return that instance whatever their argument. Creation is thread-safe and happens once.
 */
open class ParamSingletonHolder<out T, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                // The creator is no longer needed, and may hold on to what it captured.
                creator = null
            }
        }
    }
}
