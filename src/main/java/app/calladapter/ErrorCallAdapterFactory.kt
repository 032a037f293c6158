package app.calladapter

import app.errors.ErrorMapper
import kotlinx.coroutines.flow.Flow
import retrofit.coroutines.FlowCallAdapter
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Adapts service methods that return Flow<T> through FlowCallAdapter, so their failures reach the
 * caller as errors mapped by exceptionMapper. Other return types are left to the next factory.
 */
class ErrorCallAdapterFactory(private val exceptionMapper: ErrorMapper) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        check(returnType is ParameterizedType) { "Flow return type must be parameterized as Flow<Foo>" }
        return FlowCallAdapter<Any>(retrofit, exceptionMapper, getParameterUpperBound(0, returnType))
    }
}
