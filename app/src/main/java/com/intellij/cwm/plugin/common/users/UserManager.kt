package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

/**
 * The participants of the project's Code With Me session as this side sees them: who is there and connected,
 * who follows the local participant, and whom it follows ([lead]).
 */
abstract class UserManager(protected val project: Project) {
  protected val serviceLifetime: Lifetime = project.lifetime

  private val connectableUsersMap = ViewableMap<RdUserId, ConnectableUser>()
  protected val followersList: ViewableList<RdUserModel> = ViewableList()
  protected val leadProperty: Property<RdUserModel?> = Property(null)
  protected val meProperty: Property<RdUserModel?> = Property(null)
  protected val sessionEnabledProperty: Property<Boolean> = Property(false)

  /** The lead followed before the last change, for going back to it. */
  protected var recentLead: Property<RdUserModel?> = Property(null)

  val connectableUsers: IViewableMap<RdUserId, ConnectableUser> get() = connectableUsersMap
  val followers: IViewableList<RdUserModel> get() = followersList
  val lead: IPropertyView<RdUserModel?> get() = leadProperty
  val me: IPropertyView<RdUserModel?> get() = meProperty
  val sessionEnabled: IPropertyView<Boolean> get() = sessionEnabledProperty

  /** Whether this side may use the session's actions (follow, jump to, kick). */
  open val cwmActionsAllowed: Boolean get() = true

  /** Takes [user] in while [lifetime] lasts. */
  protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    lifetime.bracketIfAlive({
      connectableUsersMap[user.userId] = ConnectableUser(user, Property(true))
    }, {
      connectableUsersMap.remove(user.userId)
      if (leadProperty.value == user) leadProperty.value = null
    })
  }

  abstract fun jumpTo(user: RdUserModel)
  abstract fun startFollowing(user: RdUserModel)
  abstract fun stopFollowing()
  abstract fun requestFollowing(user: RdUserModel, force: Boolean)
  abstract fun requestStopFollowing(user: RdUserModel)
  abstract fun getUserById(id: RdUserId): RdUserModel?
  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  /** What can be done about [user]: follow or stop following, jump to its position. */
  open fun createUserActions(user: RdUserModel): List<AnAction> {
    if (!cwmActionsAllowed || user == me.value) return emptyList()
    val follow = if (lead.value == user) action("Stop Following ${user.name}") { stopFollowing() }
                 else action("Follow ${user.name}") { startFollowing(user) }
    return listOf(follow, action("Jump to ${user.name}") { jumpTo(user) })
  }

  /** Removes [user] from the controlled session. */
  protected fun createKickAction(session: ThinClientUnattendedHostControlHost.ControlledSession, user: RdUserModel): AnAction =
    action("Remove ${user.name} from Session") { session.kickUser.fire(user.userId) }

  private fun action(text: String, perform: () -> Unit): AnAction = object : AnAction(text) {
    override fun actionPerformed(e: AnActionEvent) = perform()
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): UserManager = project.service()
  }
}
