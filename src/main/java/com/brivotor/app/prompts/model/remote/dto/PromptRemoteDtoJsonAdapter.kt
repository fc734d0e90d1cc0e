/*
 * Converts between JSON objects and PromptRemoteDto with Moshi, in both directions. At
 * construction it asks the given Moshi instance for one delegate adapter per value type, and
 * fromJson and toJson hand each property to its delegate, so participants, comments, actions, tags
 * and other nested values are handled by their own adapters. Reading matches each key to an index
 * through the options table and keeps the values in local variables. It builds the DTO only after
 * the whole object has been read and every required key has been found. Writing names all 39 keys
 * in the same order as that table.
 */
package com.brivotor.app.prompts.model.remote.dto

import com.brivotor.app.prompts.model.remote.dto.action.ActionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.PauseActionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.QuestionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.ReadRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.SlotSelectionRemoteDto
import com.brivotor.app.tags.model.remote.TagRemoteDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant
import java.util.UUID

/**
 * Moshi is used only to resolve delegate adapters, and all lookups run eagerly in the field
 * initializers. A Moshi instance with no adapter for UUID, Instant or one of the nested DTO types
 * therefore fails when this adapter is constructed, not on the first parse.
 */
class PromptRemoteDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromptRemoteDto>() {
    /**
     * selectName returns the position of the key in this table, and the when branches 0 to 38 in
     * fromJson depend on this exact order. Inserting or reordering a name here moves every later
     * key onto the wrong property. A key that is not in the table yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "participants",
        "removed_participants",
        "assignable",
        "has_action",
        "is_visible_to_team",
        "created",
        "due_date",
        "last_activity",
        "importance",
        "stacked_status",
        "comments",
        "card_comment",
        "quick_responses",
        "archive",
        "attach",
        "cancel",
        "clear",
        "complete",
        "edit",
        "nudge",
        "pause",
        "pin",
        "question",
        "read",
        "seen",
        "select",
        "sign",
        "suggest_complete",
        "amount",
        "currency",
        "slots",
        "attachments",
        "related_connections",
        "related_tags",
        "tags",
        "props",
    )

    private val idAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(
        UUID::class.java, emptySet(),
        "id"
    )

    /**
     * Shared by type, title, importance and quick_responses. The "type" argument names only the
     * first of these properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "type"
    )

    private val participantsAdapter: JsonAdapter<List<PromptRemoteDto.Participant>> =
        moshi.adapter<List<PromptRemoteDto.Participant>>(
            Types.newParameterizedType(
                List::class.java,
                PromptRemoteDto.Participant::class.java
            ),
            emptySet(), "participants"
        )

    /**
     * Looks up the same List<Participant> type as participantsAdapter and differs only in the
     * property name passed. fromJson treats removed_participants as optional and participants as
     * required.
     */
    private val removedParticipantsAdapter: JsonAdapter<List<PromptRemoteDto.Participant>> =
        moshi.adapter<List<PromptRemoteDto.Participant>>(
            Types.newParameterizedType(
                List::class.java,
                PromptRemoteDto.Participant::class.java
            ),
            emptySet(), "removed_participants"
        )

    /**
     * Shared by assignable, has_action and is_visible_to_team. In Kotlin, Boolean::class.java is
     * the primitive boolean class, unlike amountAdapter, which asks for the boxed type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(),
        "assignable"
    )

    /**
     * Looks up the same Instant type as dueDateAdapter. The null checks in fromJson, not the
     * adapters, are what make created required while the other two dates are not.
     */
    private val createdAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(
        Instant::class.java, emptySet(),
        "created"
    )

    /**
     * Also reused for last_activity, so both dates go through the same Instant adapter. Neither date
     * is required, and null is accepted for both.
     */
    private val dueDateAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(
        Instant::class.java, emptySet(),
        "due_date"
    )

    private val stackedStatusAdapter: JsonAdapter<StatusRemoteDto> = moshi.adapter<StatusRemoteDto>(
        StatusRemoteDto::class.java, emptySet(),
        "stacked_status"
    )

    private val commentsAdapter: JsonAdapter<List<CommentRemoteDto>> =
        moshi.adapter<List<CommentRemoteDto>>(
            Types.newParameterizedType(List::class.java, CommentRemoteDto::class.java),
            emptySet(), "comments"
        )

    /**
     * Holds a single comment for card_comment, which fromJson treats as optional, unlike the
     * required comments list.
     */
    private val cardCommentAdapter: JsonAdapter<CommentRemoteDto> =
        moshi.adapter<CommentRemoteDto>(
            CommentRemoteDto::class.java, emptySet(),
            "card_comment"
        )

    /**
     * One adapter serves eleven keys: archive, attach, cancel, clear, complete, edit, nudge, pin,
     * seen, sign and suggest_complete. Only pause, question, read and select have their own DTO
     * types and adapters.
     */
    private val actionAdapter: JsonAdapter<ActionRemoteDto> = moshi.adapter<ActionRemoteDto>(
        ActionRemoteDto::class.java, emptySet(),
        "archive"
    )

    private val pauseActionAdapter: JsonAdapter<PauseActionRemoteDto> =
        moshi.adapter<PauseActionRemoteDto>(
            PauseActionRemoteDto::class.java, emptySet(),
            "pause"
        )

    private val questionAdapter: JsonAdapter<QuestionRemoteDto> =
        moshi.adapter<QuestionRemoteDto>(
            QuestionRemoteDto::class.java, emptySet(),
            "question"
        )

    private val readAdapter: JsonAdapter<ReadRemoteDto> = moshi.adapter<ReadRemoteDto>(
        ReadRemoteDto::class.java, emptySet(),
        "read"
    )

    private val selectAdapter: JsonAdapter<SlotSelectionRemoteDto> =
        moshi.adapter<SlotSelectionRemoteDto>(
            SlotSelectionRemoteDto::class.java, emptySet(),
            "select"
        )

    /**
     * Float::class.javaObjectType requests java.lang.Float rather than the primitive float, which
     * matches the nullable amount local in fromJson.
     */
    private val amountAdapter: JsonAdapter<Float> = moshi.adapter<Float>(
        Float::class.javaObjectType, emptySet(),
        "amount"
    )

    private val currencyAdapter: JsonAdapter<PromptRemoteDto.Currency> =
        moshi.adapter<PromptRemoteDto.Currency>(
            PromptRemoteDto.Currency::class.java, emptySet(),
            "currency"
        )

    private val slotsAdapter: JsonAdapter<List<SlotRemoteDto>> =
        moshi.adapter<List<SlotRemoteDto>>(
            Types.newParameterizedType(List::class.java, SlotRemoteDto::class.java),
            emptySet(), "slots"
        )

    private val attachmentsAdapter: JsonAdapter<List<AttachmentRemoteDto>> =
        moshi.adapter<List<AttachmentRemoteDto>>(
            Types.newParameterizedType(
                List::class.java,
                AttachmentRemoteDto::class.java
            ),
            emptySet(), "attachments"
        )

    private val relatedConnectionsAdapter: JsonAdapter<List<UUID>> =
        moshi.adapter<List<UUID>>(
            Types.newParameterizedType(List::class.java, UUID::class.java),
            emptySet(), "related_connections"
        )

    private val relatedTagsAdapter: JsonAdapter<List<TagRemoteDto>> =
        moshi.adapter<List<TagRemoteDto>>(
            Types.newParameterizedType(List::class.java, TagRemoteDto::class.java),
            emptySet(), "related_tags"
        )

    /**
     * tags is a plain list of strings, while related_tags carries full TagRemoteDto objects.
     * fromJson requires tags but not related_tags.
     */
    private val tagsAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "tags"
    )

    /**
     * Maps strings to strings. fromJson requires props to be present and non-null, but an empty
     * map still passes that check.
     */
    private val propsAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java, String::class.java
            ),
            emptySet(), "props"
        )

    /**
     * Reads one JSON object and either returns a fully built PromptRemoteDto or throws, so it
     * never returns null. Keys may come in any order. When a key repeats, the later value wins
     * because each branch just reassigns its local. Required keys are checked twice: a null result
     * is rejected inside the loop through Util.unexpectedNull, and a key that never appeared is
     * rejected after endObject through Util.missingProperty. Optional keys keep whatever their
     * adapter returned, and they stay null if the key is absent.
     */
    override fun fromJson(reader: JsonReader): PromptRemoteDto {
        // Every local starts as null. That is how the checks after the loop tell that a key was
        // never read.
        var promptId: UUID? = null
        var type: String? = null
        var title: String? = null
        var participants: List<PromptRemoteDto.Participant>? = null
        var removedParticipants: List<PromptRemoteDto.Participant>? = null
        var assignable: Boolean? = null
        var hasAction: Boolean? = null
        var isVisibleToTeam: Boolean? = null
        var created: Instant? = null
        var dueDate: Instant? = null
        var lastActivity: Instant? = null
        var importance: String? = null
        var stackedStatus: StatusRemoteDto? = null
        var comments: List<CommentRemoteDto>? = null
        var cardComment: CommentRemoteDto? = null
        var quickResponses: String? = null
        var archiveAction: ActionRemoteDto? = null
        var attachAction: ActionRemoteDto? = null
        var cancelAction: ActionRemoteDto? = null
        var clearAction: ActionRemoteDto? = null
        var completeAction: ActionRemoteDto? = null
        var editAction: ActionRemoteDto? = null
        var nudgeAction: ActionRemoteDto? = null
        var pauseAction: PauseActionRemoteDto? = null
        var pinAction: ActionRemoteDto? = null
        var questionAction: QuestionRemoteDto? = null
        var readAction: ReadRemoteDto? = null
        var seenAction: ActionRemoteDto? = null
        var selectAction: SlotSelectionRemoteDto? = null
        var signAction: ActionRemoteDto? = null
        var suggestComplete: ActionRemoteDto? = null
        var amount: Float? = null
        var currency: PromptRemoteDto.Currency? = null
        var slots: List<SlotRemoteDto>? = null
        var attachments: List<AttachmentRemoteDto>? = null
        var relatedConnections: List<UUID>? = null
        var relatedTags: List<TagRemoteDto>? = null
        var tags: List<String>? = null
        var props: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When the key is not in options, selectName returns -1 and does not consume the name.
            // This is why that branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    // If the adapter yields null for id, parsing stops here, before any later key
                    // is read. An object with no id key at all gets through the loop and fails at
                    // the check after endObject instead.
                    promptId = idAdapter.fromJson(reader)
                    if (promptId == null) {
                        throw Util.unexpectedNull(
                            "id", "id",
                            reader
                        )
                    }
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type",
                            "type", reader
                        )
                    }
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title", "title",
                            reader
                        )
                    }
                }

                3 -> {
                    participants = participantsAdapter.fromJson(reader)
                    if (participants == null) {
                        throw Util.unexpectedNull(
                            "participants",
                            "participants", reader
                        )
                    }
                }

                // Optional: the result is stored without a null check, so the DTO gets null when
                // the key is absent or the adapter yields null.
                4 ->
                    removedParticipants = removedParticipantsAdapter.fromJson(reader)

                5 -> {
                    assignable = booleanAdapter.fromJson(reader)
                    if (assignable == null) {
                        throw Util.unexpectedNull(
                            "assignable",
                            "assignable", reader
                        )
                    }
                }

                6 -> {
                    hasAction = booleanAdapter.fromJson(reader)
                    // Both arguments to unexpectedNull are the JSON key, so the error message
                    // names has_action in its snake_case form.
                    if (hasAction == null) {
                        throw Util.unexpectedNull(
                            "has_action",
                            "has_action", reader
                        )
                    }
                }

                7 -> {
                    isVisibleToTeam = booleanAdapter.fromJson(reader)
                    if (isVisibleToTeam == null) {
                        throw Util.unexpectedNull(
                            "is_visible_to_team",
                            "is_visible_to_team", reader
                        )
                    }
                }

                8 -> {
                    created = createdAdapter.fromJson(reader)
                    if (created == null) {
                        throw Util.unexpectedNull(
                            "created",
                            "created", reader
                        )
                    }
                }

                // due_date and last_activity are optional. Both use the Instant adapter, so their
                // values must share its format.
                9 ->
                    dueDate = dueDateAdapter.fromJson(reader)

                10 ->
                    lastActivity = dueDateAdapter.fromJson(reader)

                11 -> {
                    importance = stringAdapter.fromJson(reader)
                    if (importance == null) {
                        throw Util.unexpectedNull(
                            "importance",
                            "importance", reader
                        )
                    }
                }

                12 -> {
                    stackedStatus = stackedStatusAdapter.fromJson(reader)
                    if (stackedStatus == null) {
                        throw Util.unexpectedNull(
                            "stacked_status",
                            "stacked_status", reader
                        )
                    }
                }

                13 -> {
                    comments = commentsAdapter.fromJson(reader)
                    if (comments == null) {
                        throw Util.unexpectedNull(
                            "comments",
                            "comments", reader
                        )
                    }
                }

                // Unlike comments in branch 13, card_comment has no null check and may be missing.
                14 ->
                    cardComment = cardCommentAdapter.fromJson(reader)

                15 -> {
                    // quick_responses is read as a single string, not a list, and it is required.
                    quickResponses = stringAdapter.fromJson(reader)
                    if (quickResponses == null) {
                        throw Util.unexpectedNull(
                            "quick_responses",
                            "quick_responses", reader
                        )
                    }
                }

                // Branches 16 to 30 are the action keys. None of them has a null check, so a
                // prompt may carry any subset of actions, and each missing one becomes null in the
                // DTO.
                16 ->
                    archiveAction = actionAdapter.fromJson(reader)

                17 ->
                    attachAction = actionAdapter.fromJson(reader)

                18 ->
                    cancelAction = actionAdapter.fromJson(reader)

                19 ->
                    clearAction = actionAdapter.fromJson(reader)

                20 ->
                    completeAction = actionAdapter.fromJson(reader)

                21 ->
                    editAction = actionAdapter.fromJson(reader)

                22 ->
                    nudgeAction = actionAdapter.fromJson(reader)

                // pause, question, read and select (branches 23, 25, 26 and 28) go through their
                // own adapters. Every other action key goes through actionAdapter.
                23 ->
                    pauseAction = pauseActionAdapter.fromJson(reader)

                24 ->
                    pinAction = actionAdapter.fromJson(reader)

                25 ->
                    questionAction = questionAdapter.fromJson(reader)

                26 ->
                    readAction = readAdapter.fromJson(reader)

                27 ->
                    seenAction = actionAdapter.fromJson(reader)

                28 ->
                    selectAction = selectAdapter.fromJson(reader)

                29 ->
                    signAction = actionAdapter.fromJson(reader)

                30 ->
                    suggestComplete = actionAdapter.fromJson(reader)

                // amount and currency are read independently, and nothing here requires them to
                // appear together. The DTO can hold an amount with no currency, or a currency with
                // no amount.
                31 ->
                    amount = amountAdapter.fromJson(reader)

                32 ->
                    currency = currencyAdapter.fromJson(reader)

                33 ->
                    slots = slotsAdapter.fromJson(reader)

                34 ->
                    attachments = attachmentsAdapter.fromJson(reader)

                35 ->
                    relatedConnections = relatedConnectionsAdapter.fromJson(reader)

                36 ->
                    relatedTags = relatedTagsAdapter.fromJson(reader)

                // tags is required, but an empty list passes the null check.
                37 -> {
                    tags = tagsAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull(
                            "tags", "tags",
                            reader
                        )
                    }
                }

                38 -> {
                    props = propsAdapter.fromJson(reader)
                    if (props == null) {
                        throw Util.unexpectedNull(
                            "props", "props",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // an unknown key with a structured value does not throw the reader off the
                    // following keys.
                    reader.skipValue()
                }
            }
        }
        // This must run before the missing-property checks, because only once the object has been
        // fully read is it certain that a required key never appeared.
        reader.endObject()
        // The checks follow the order of the required keys in options, so when several are missing
        // the error names the earliest one. For example, an object lacking both title and tags
        // reports title.
        if (promptId == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (participants == null) {
            throw Util.missingProperty("participants", "participants", reader)
        }
        if (assignable == null) {
            throw Util.missingProperty("assignable", "assignable", reader)
        }
        if (hasAction == null) {
            throw Util.missingProperty("has_action", "has_action", reader)
        }
        if (isVisibleToTeam == null) {
            throw Util.missingProperty("is_visible_to_team", "is_visible_to_team", reader)
        }
        if (created == null) {
            throw Util.missingProperty("created", "created", reader)
        }
        if (importance == null) {
            throw Util.missingProperty("importance", "importance", reader)
        }
        if (stackedStatus == null) {
            throw Util.missingProperty("stacked_status", "stacked_status", reader)
        }
        if (comments == null) {
            throw Util.missingProperty("comments", "comments", reader)
        }
        if (quickResponses == null) {
            throw Util.missingProperty("quick_responses", "quick_responses", reader)
        }
        if (tags == null) {
            throw Util.missingProperty("tags", "tags", reader)
        }
        if (props == null) {
            throw Util.missingProperty("props", "props", reader)
        }
        // After the checks above, every required local is smart-cast to non-null. Optional locals,
        // possibly null, are passed as they are. The constructor parameters use the snake_case
        // JSON names.
        return PromptRemoteDto(
            id = promptId,
            type = type,
            title = title,
            participants = participants,
            removed_participants = removedParticipants,
            assignable = assignable,
            has_action = hasAction,
            is_visible_to_team = isVisibleToTeam,
            created = created,
            due_date = dueDate,
            last_activity = lastActivity,
            importance = importance,
            stacked_status = stackedStatus,
            comments = comments,
            card_comment = cardComment,
            quick_responses = quickResponses,
            archive = archiveAction,
            attach = attachAction,
            cancel = cancelAction,
            clear = clearAction,
            complete = completeAction,
            edit = editAction,
            nudge = nudgeAction,
            pause = pauseAction,
            pin = pinAction,
            question = questionAction,
            read = readAction,
            seen = seenAction,
            select = selectAction,
            sign = signAction,
            suggest_complete = suggestComplete,
            amount = amount,
            currency = currency,
            slots = slots,
            attachments = attachments,
            related_connections = relatedConnections,
            related_tags = relatedTags,
            tags = tags,
            props = props,
        )
    }

    /**
     * Writes every property under its JSON key, in options order, and passes optional values to
     * their adapters unchanged. A null DTO is rejected with a NullPointerException, so callers
     * that may hold null need the nullSafe() wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: PromptRemoteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("participants")
        participantsAdapter.toJson(writer, value.participants)
        writer.name("removed_participants")
        // removed_participants may be null here. How a null is emitted is left to
        // removedParticipantsAdapter and to the writer.
        removedParticipantsAdapter.toJson(writer, value.removed_participants)
        writer.name("assignable")
        booleanAdapter.toJson(writer, value.assignable)
        writer.name("has_action")
        booleanAdapter.toJson(writer, value.has_action)
        writer.name("is_visible_to_team")
        booleanAdapter.toJson(writer, value.is_visible_to_team)
        writer.name("created")
        createdAdapter.toJson(writer, value.created)
        writer.name("due_date")
        dueDateAdapter.toJson(writer, value.due_date)
        writer.name("last_activity")
        // last_activity is written with the same Instant adapter as due_date, which matches how it is
        // read.
        dueDateAdapter.toJson(writer, value.last_activity)
        writer.name("importance")
        stringAdapter.toJson(writer, value.importance)
        writer.name("stacked_status")
        stackedStatusAdapter.toJson(writer, value.stacked_status)
        writer.name("comments")
        commentsAdapter.toJson(writer, value.comments)
        writer.name("card_comment")
        cardCommentAdapter.toJson(writer, value.card_comment)
        writer.name("quick_responses")
        stringAdapter.toJson(writer, value.quick_responses)
        // The action keys are written in the same order as in options. The shared actionAdapter
        // alternates with the separate pause, question, read and select adapters.
        writer.name("archive")
        actionAdapter.toJson(writer, value.archive)
        writer.name("attach")
        actionAdapter.toJson(writer, value.attach)
        writer.name("cancel")
        actionAdapter.toJson(writer, value.cancel)
        writer.name("clear")
        actionAdapter.toJson(writer, value.clear)
        writer.name("complete")
        actionAdapter.toJson(writer, value.complete)
        writer.name("edit")
        actionAdapter.toJson(writer, value.edit)
        writer.name("nudge")
        actionAdapter.toJson(writer, value.nudge)
        writer.name("pause")
        pauseActionAdapter.toJson(writer, value.pause)
        writer.name("pin")
        actionAdapter.toJson(writer, value.pin)
        writer.name("question")
        questionAdapter.toJson(writer, value.question)
        writer.name("read")
        readAdapter.toJson(writer, value.read)
        writer.name("seen")
        actionAdapter.toJson(writer, value.seen)
        writer.name("select")
        selectAdapter.toJson(writer, value.select)
        writer.name("sign")
        actionAdapter.toJson(writer, value.sign)
        writer.name("suggest_complete")
        actionAdapter.toJson(writer, value.suggest_complete)
        writer.name("amount")
        // amount and currency, like the other optional values, go to their adapters whether or not
        // they are null.
        amountAdapter.toJson(writer, value.amount)
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("slots")
        slotsAdapter.toJson(writer, value.slots)
        writer.name("attachments")
        attachmentsAdapter.toJson(writer, value.attachments)
        writer.name("related_connections")
        relatedConnectionsAdapter.toJson(writer, value.related_connections)
        writer.name("related_tags")
        relatedTagsAdapter.toJson(writer, value.related_tags)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.name("props")
        propsAdapter.toJson(writer, value.props)
        // This closes the object opened by beginObject, after all 39 names have been written.
        writer.endObject()
    }

    /**
     * The capacity of 37 is exactly the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 15 for "PromptRemoteDto" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PromptRemoteDto")
        append(')')
    }
}
