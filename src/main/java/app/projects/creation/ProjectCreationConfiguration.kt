/*
 * Carries a list of connection identifiers across an Android Parcel. writeToParcel turns each
 * identifier into a string through i0_2.c and writes them as one string list. CREATOR reads that
 * list back and rebuilds each identifier with UUID.fromString, so the written strings must be UUID
 * text.
 */
package app.projects.creation

import android.os.Parcel
import android.os.Parcelable
import identifiers.Identifier
import app.connections.model.Connection
import com.airbnb.epoxy.i0_2
import java.util.UUID

data class ProjectCreationConfiguration(
    val connectionIds: List<Identifier<Connection, UUID>>,
) :
    Parcelable {

    // Its own JVM name: the property's getter already has the name getConnectionIds.
    @JvmName("connectionIdList")
    fun getConnectionIds(): List<Identifier<Connection, UUID>> {
        return connectionIds
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val strings = ArrayList<String>(connectionIds.size)
            .apply {
                for (connectionId in connectionIds) {
                    add(i0_2.c(connectionId))
                }
            }
        parcel.writeStringList(strings)
    }

    companion object CREATOR : Parcelable.Creator<ProjectCreationConfiguration> {

        override fun createFromParcel(source: Parcel): ProjectCreationConfiguration {
            val list = ArrayList<String>()
            source.readStringList(list)
            // Any string that is not UUID text makes UUID.fromString throw
            // IllegalArgumentException.
            val connectionIds = list.map { Identifier<Connection, UUID>(UUID.fromString(it)) }
            return ProjectCreationConfiguration(connectionIds)
        }

        override fun newArray(size: Int): Array<ProjectCreationConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
