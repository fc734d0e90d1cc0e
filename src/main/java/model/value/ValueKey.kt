/*
 * Defines a closed set of singleton keys whose type argument T names the type of value each key
 * stands for.
 */
package model.value

import app.ui.ConnectionDetailUiModel

// Keys used to access data.
abstract class ValueKey<T> {
    object ObjectValueA : ValueKey<ConnectionDetailUiModel>()
    object ObjectValueI : ValueKey<ConnectionDetailUiModel>()

    object FloatValueB : ValueKey<Float>()
    object FloatValueD : ValueKey<Float>()
    object FloatValueE : ValueKey<Float>()
    object FloatValueF : ValueKey<Float>()
    object FloatValueH : ValueKey<Float>()
    object FloatValueG : ValueKey<Float>()
    object FloatValueK : ValueKey<Float>()
    object FloatValueL : ValueKey<Float>()
    object FloatValueM : ValueKey<Float>()
    object FloatValueJ : ValueKey<Float>()
    object FloatValueN : ValueKey<Float>()
    object FloatValueO : ValueKey<Float>()

    object FloatValueP : ValueKey<Float>()

    /**
     * Despite its name, this key is typed as a list of CardComment, not Float, so go by the type
     * argument.
     */
    object FloatListValue : ValueKey<List<CardComment>>()
}
