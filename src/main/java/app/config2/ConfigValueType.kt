/*
 * A closed set of four value kinds; each singleton ties a ConfigKey to its Kotlin value type.
 */
package app.config2

sealed class ConfigValueType<ValueT : Any> {
    object BooleanValueType : ConfigValueType<Boolean>()
    object LongValueType : ConfigValueType<Long>()
    object DoubleValueType : ConfigValueType<Double>()
    object StringValueType : ConfigValueType<String>()
}
