package app.activity

object StatusCodeMapper : (Prompt) -> Any? {

    // Sort rank for each of the six prompt types, by declaration order.
    override fun invoke(p1: Prompt): Any? = when (p1.type.ordinal) {
        // Depends on the enum order, so reordering the prompt types changes the ranks. Ordinal 4
        // sorts first.
        0 -> 4
        1 -> 2
        2 -> 3
        3 -> 1
        4 -> 0
        5 -> 5
        else -> throw NoWhenBranchMatchedException()
    }
}
