/*
 * Checks the JSON adapters from create() against the remote DTOs. A prompt is read, checked field
 * by field and written back to an equal value. Required fields that are missing or null are
 * rejected. Raw JSON held as a string is written back unquoted, and unknown view group keys
 * survive the mapping to domain groups. Every test uses the one Moshi instance and prompt adapter
 * built when the class is constructed.
 */
package app.json

import com.brivotor.app.pelteren.model.remote.SignRequestRemoteDto
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import com.brivotor.app.staticdata.remote.ViewOrderRemoteDto
import com.squareup.moshi.JsonDataException
import app.view.GroupId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Instant

class JsonAdaptersTest {

    /**
     * JUnit 4 makes a new instance of the class for each test method, so no adapter state carries
     * from one test to the next.
     */
    private val moshi = create()
    private val prompts = moshi.adapter(PromptRemoteDto::class.java)

    /**
     * Builds a complete prompt object. Each extra field gets a leading comma and is placed after
     * props, inside the outer braces. For example, prompt("\"a\":1") ends with "props":{},"a":1},
     * while prompt() ends right after "props":{}.
     */
    private fun prompt(vararg extra: String) = """{"id":"6f1c2a4e-93b3-4a51-8d3c-1f2e3d4c5b6a","type":"Task","title":"Call the bank",
        "participants":[{"participant_guid":"0b5e6f7a-1c2d-4e3f-9a8b-7c6d5e4f3a2b","is_assignee":true,"is_recipient":false,
        "is_sender":true,"email_address":"sam@example.com","avatar":"","initials":"SE","last_read":"2024-03-01T10:00:00"}],
        "assignable":true,"has_action":false,"is_visible_to_team":false,"created":"2024-03-01T09:30:00Z","due_date":null,
        "importance":"Normal","stacked_status":{"transient_state":"None","terminal_state":"Open","color_group":"Grey"},
        "comments":[],"quick_responses":"","pin":{"done":false,"can":true,"date":null,"by":null},
        "tags":["MyTasks"],"props":{}${extra.joinToString("") { ",$it" }}}"""

    @Test
    fun promptRoundTrip() {
        // The extra field is one the DTO does not declare, and its value is a nested object
        // holding an array, so reading has to skip it.
        val read = prompts.fromJson(prompt("\"server_field\":{\"nested\":[1,2]}"))!!

        assertEquals("Call the bank", read.title)
        // This timestamp carries an explicit Z, unlike the participant's last_read checked next.
        assertEquals(Instant.parse("2024-03-01T09:30:00Z"), read.created)
        // A time without an offset is read as UTC.
        assertEquals(Instant.parse("2024-03-01T10:00:00Z"), read.participants.single().last_read)
        // due_date is sent as an explicit null, while last_activity is absent; both read as null.
        assertNull(read.due_date)
        assertNull(read.last_activity)
        assertEquals(true, read.pin?.can)
        // Writing the read value and reading it again must give an equal object.
        assertEquals(read, prompts.fromJson(prompts.toJson(read)))
    }

    @Test
    fun requiredFieldsMissingOrNullAreRejected() {
        // The replace also removes the trailing comma so the JSON stays valid; the adapter must
        // then fail and name the missing field.
        val missing = assertThrows(JsonDataException::class.java) { prompts.fromJson(prompt().replace("\"title\":\"Call the bank\",", "")) }
        assertTrue(missing.message!!.contains("title"))
        // Only the quoted value becomes null, so the key is present but empty; this must fail the
        // same way as a missing key.
        val nulled = assertThrows(JsonDataException::class.java) { prompts.fromJson(prompt().replace("\"Call the bank\"", "null")) }
        assertTrue(nulled.message!!.contains("title"))
    }

    @Test
    fun rawJsonIsCarriedUnquoted() {
        val signing = moshi.adapter(SignRequestRemoteDto::class.java)
        // instant_json is a JSON object on the wire, while the DTO holds it as a string.
        val json = """{"documents":[{"instant_json":{"annotations":[{"v":1}]},"jwt_token":"t"}]}"""

        val read = signing.fromJson(json)!!

        // The string holds the object's text exactly as it appeared, with no added quotes or
        // escapes.
        assertEquals("""{"annotations":[{"v":1}]}""", read.documents.single().instant_json)
        // Writing must reproduce the input exactly, which holds only if instant_json is emitted as
        // raw JSON rather than as a quoted string.
        assertEquals(json, signing.toJson(read))
    }

    @Test
    fun unknownGroupKeysAreKept() {
        // The first group sends ordered_items as null; the second sends a key the mapping does not
        // know and leaves ordered_items out.
        val order = moshi.adapter(ViewOrderRemoteDto::class.java)
            .fromJson("""{"view_id":"Home","groups":[{"group_id":"Catchup","ordered_items":null},{"group_id":"Someday","groups":null}]}""")!!

        val groups = order.groups.map { ViewOrderRemoteDto.toDomain(it) }

        assertEquals(GroupId.Catchup, groups[0].groupId)
        // An unrecognised group id is kept as Other with its text, not dropped.
        assertEquals(GroupId.Other("Someday"), groups[1].groupId)
        // A null ordered_items maps to an empty list.
        assertEquals(emptyList<String>(), groups[0].orderedItems)
    }
}
