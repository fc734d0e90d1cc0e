// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: whether form fields
// stay editable after saving (the tree's renamed package of the SDK's form save setting).
package formsaving

enum class FormSaveMode { LOCKED, UNLOCKED }
