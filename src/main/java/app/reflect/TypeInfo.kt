package app.reflect

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * タイプ情報
 *
 * @property type タイプ
 * @property reifiedType リフィケーションタイプ
 * @property kotlinType Kotlinタイプ
 */
data class TypeInfo(val type: KClass<*>, val reifiedType: Type, val kotlinType: KType?)
