package com.brivotor.app.team.ui.invite

/**
 * The invited address already belongs to a member of the team.
 */
class ExistingTeamMemberException(emailAddress: String) : Exception("Already a team member: $emailAddress")
