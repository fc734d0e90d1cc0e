/*
 * The three places a new document can come from, one per row of the source picker dialog.
 */
package app.connectiondetail.documents2

enum class DocumentSourceType {
    CAMERA_PHOTO,
    CAMERA_VIDEO,
    FILE
}
