package app.prompt2

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.activity.ItemType
import app.connections.model.Connection
import app.nav.ViewSection
import app.projects.Project
import app.tags.flow.Tag
import app.templates.model.TemplateSummary
import com.airbnb.epoxy.i0_2
import extensions.android.readBoolean as readBooleanValue
import extensions.android.writeBoolean as writeBooleanValue
import extensions.android.writeEnum
import identifiers.Identifier
import java.util.UUID

/**
 * Contains the state necessary for prompt creation.
 */
data class ObroTiaConfiguration(
  /**
   * Where this prompt is being added from.
   */
  @JvmField
  val addedVia: ViewSection,

  /**
   * The type of prompt to create
   */
  val type: ItemType = ItemType.TASK,

  /**
   * An optional template to apply for this prompt creation
   */
  val templateId: Identifier<TemplateSummary, UUID>? = null,

  /**
   * The initial title for the prompt
   */
  val title: String? = null,

  /**
   * The initial body for the prompt
   */
  val commentText: String? = null,

  /**
   * An optional seed comment if there's a comment already created we're adding to
   */
  val seedComment: ObroTiaSeedComment = ObroTiaSeedComment(),

  /**
   * Any participants initiate add on the prompt
   */
  val participants: ObroTiaParticipants = ObroTiaParticipants(),

  /**
   * Any documents to initially attach to the prompt.
   */
  val documents: ObroTiaDocuments = ObroTiaDocuments(),

  /**
   * Any projects the prompt belongs to
   */
  val projectIds: List<Identifier<Project, UUID>> = emptyList(),

  /**
   * Any tags that are initially on the prompt
   */
  val tagIds: List<Identifier<Tag, UUID>> = emptyList(),

  /**
   * Any related connections this prompt is initially related to.
   */
  val relatedConnectionIds: List<Identifier<Connection, UUID>> = emptyList(),

  /**
   * Whether or not the prompt should initially be team visible.
   */
  val isTeamVisible: Boolean? = null

) : Parcelable {

  /**
   * The form the app's Java callers use: every argument, then a mask whose bit n (bit 0 =
   * addedVia, ..., bit 11 = isTeamVisible) says that argument takes its default instead.
   */
  constructor(
    addedVia: ViewSection,
    type: ItemType?,
    templateId: Identifier<TemplateSummary, UUID>?,
    title: String?,
    commentText: String?,
    seedComment: ObroTiaSeedComment?,
    participants: ObroTiaParticipants?,
    documents: ObroTiaDocuments?,
    projectIds: List<Identifier<Project, UUID>>?,
    tagIds: List<Identifier<Tag, UUID>>?,
    relatedConnectionIds: List<Identifier<Connection, UUID>>?,
    isTeamVisible: Boolean?,
    defaults: Int,
  ) : this(
    addedVia = addedVia,
    type = if (defaults and (1 shl 1) != 0) ItemType.TASK else type!!,
    templateId = if (defaults and (1 shl 2) != 0) null else templateId,
    title = if (defaults and (1 shl 3) != 0) null else title,
    commentText = if (defaults and (1 shl 4) != 0) null else commentText,
    seedComment = if (defaults and (1 shl 5) != 0) ObroTiaSeedComment() else seedComment!!,
    participants = if (defaults and (1 shl 6) != 0) ObroTiaParticipants() else participants!!,
    documents = if (defaults and (1 shl 7) != 0) ObroTiaDocuments() else documents!!,
    projectIds = if (defaults and (1 shl 8) != 0) emptyList() else projectIds!!,
    tagIds = if (defaults and (1 shl 9) != 0) emptyList() else tagIds!!,
    relatedConnectionIds = if (defaults and (1 shl 10) != 0) emptyList() else relatedConnectionIds!!,
    isTeamVisible = if (defaults and (1 shl 11) != 0) null else isTeamVisible,
  )

  /**
   * Returns 2 without a seed comment and 4 when the seed comment has an id.
   */
  fun seedCommentDepth(): Int = if (seedComment.id == null) {
    2
  } else {
    4
  }

  /** Where this prompt is created, by its seed-comment depth. */
  val usage: CreationUsage get() = CreationUsage(seedCommentDepth())

  override fun describeContents() = 0

  @Suppress("ComplexMethod", "ReturnCount", "SpreadOperator")
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    // createFromParcel reads each enum back as an ordinal Int into values(), so reordering
    // ViewSection or ItemType changes what an existing parcel decodes to.
    writeEnum(addedVia)
    writeEnum(type)
    // Each nullable field is written as a 1 or 0 marker, followed by the value only when the
    // marker is 1. The reader checks the marker before reading the value.
    templateId?.let {
      writeInt(1)
      writeString(i0_2.c(it))
    } ?: writeInt(0)

    title?.let {
      writeInt(1)
      writeString(it)
    } ?: writeInt(0)

    commentText?.let {
      writeInt(1)
      writeString(it)
    } ?: writeInt(0)

    // Nested Parcelables are read back with their own class loader, so each of these types needs
    // its own CREATOR.
    writeParcelable(seedComment, 0)
    writeParcelable(participants, 0)
    writeParcelable(documents, 0)

    // Each id list is written as a list of encoded strings
    with(ParcelUuidLists) {
      projectIds.writeProjectIds(dest)
      tagIds.writeTagIds(dest)
      relatedConnectionIds.writeRelatedConnectionIds(dest)
    }

    // This uses the same marker scheme as the other nullable fields, so a null visibility survives
    // the round trip instead of turning into false.
    isTeamVisible?.let {
      writeInt(1)
      writeBooleanValue(it)
    } ?: writeInt(0)
  }

  /**
   * Each id list is written as a string list and read back with UUID.fromString, so every written
   * string has to parse as a UUID or the read throws.
   */
  @Suppress("SpreadOperator")
  private object ParcelUuidLists {
    fun List<Identifier<Project, UUID>>.writeProjectIds(parcel: Parcel): Unit = parcel.writeStringList(map { i0_2.c(it) })
    fun List<Identifier<Tag, UUID>>.writeTagIds(parcel: Parcel): Unit = parcel.writeStringList(map { i0_2.c(it) })
    fun List<Identifier<Connection, UUID>>.writeRelatedConnectionIds(parcel: Parcel): Unit = parcel.writeStringList(map { i0_2.c(it) })

    fun readProjectIds(parcel: Parcel): List<Identifier<Project, UUID>> {
      val ids = ArrayList<String>()
      parcel.readStringList(ids)
      return ids.map { Identifier<Project, UUID>(UUID.fromString(it)) }
    }

    fun readTagIds(parcel: Parcel): List<Identifier<Tag, UUID>> {
      val ids = ArrayList<String>()
      parcel.readStringList(ids)
      return ids.map { Identifier<Tag, UUID>(UUID.fromString(it)) }
    }

    fun readRelatedConnectionIds(parcel: Parcel): List<Identifier<Connection, UUID>> {
      val ids = ArrayList<String>()
      parcel.readStringList(ids)
      return ids.map { Identifier<Connection, UUID>(UUID.fromString(it)) }
    }
  }

  /**
   * Parcelable Creator object
   */
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ObroTiaConfiguration> {
      @Suppress("SpreadOperator")
      override fun createFromParcel(source: Parcel) = with(source) {
        ObroTiaConfiguration(
            addedVia = readInt().let { if (it >= 0) ViewSection.values()[it] else null }!!,
            type = readInt().let { if (it >= 0) ItemType.values()[it] else null }!!,
            templateId = (if (readInt() != 0) Identifier(UUID.fromString(readString())) else null),
            title = if (readInt() != 0) readString() else null,
            commentText = if (readInt() != 0) readString() else null,
            seedComment = (if (Build.VERSION.SDK_INT >= 33) {
              readParcelable(ObroTiaSeedComment::class.java.classLoader, ObroTiaSeedComment::class.java)
            } else {
              readParcelable<ObroTiaSeedComment>(ObroTiaSeedComment::class.java.classLoader)
            })!!,
            participants = (if (Build.VERSION.SDK_INT >= 33) {
              readParcelable(ObroTiaParticipants::class.java.classLoader, ObroTiaParticipants::class.java)
            } else {
              readParcelable<ObroTiaParticipants>(ObroTiaParticipants::class.java.classLoader)
            })!!,
            documents = (if (Build.VERSION.SDK_INT >= 33) {
              readParcelable(ObroTiaDocuments::class.java.classLoader, ObroTiaDocuments::class.java)
            } else {
              readParcelable<ObroTiaDocuments>(ObroTiaDocuments::class.java.classLoader)
            })!!,

            projectIds = ParcelUuidLists.readProjectIds(source),
            tagIds = ParcelUuidLists.readTagIds(source),
            relatedConnectionIds = ParcelUuidLists.readRelatedConnectionIds(source),

            isTeamVisible = when (readInt()) {
              0 -> null
              else -> readBooleanValue()
            }
        )
      }

      override fun newArray(size: Int): Array<ObroTiaConfiguration?> = arrayOfNulls(size)
    }
  }
}
