package action

/** What a tap on a list row asks for. */
enum class ActionType {
    SELECT
}
