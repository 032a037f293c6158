package n7

import fitness2.ExceptionTranslator
import io.ktor.util.reflect.TypeInfo
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

/** Helpers the sign-in requests use: body type info and the SDK's exception translation. */
object f_2 {
    /** ktor's typeInfoImpl: the type of a request body. */
    fun e(reifiedType: Type, kClass: KClass<*>, kType: KType?) = TypeInfo(kClass, reifiedType, kType)

    /** Turns a request failure into the SDK's own exception type. */
    fun d(e: Exception): Exception = ExceptionTranslator.translate(e)
}
