/*
 * These are aliases only: each state name is the same type as its action type, so the two can be
 * used interchangeably.
 */
package app.feed.status

/** The names under which a prompt carries its action states (what the user did and may do). */
typealias ActionState = Action
typealias PauseActionState = PauseAction
typealias QuestionState = Question
typealias ReadState = Read
