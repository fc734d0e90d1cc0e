package alert

import app.alert.AlertDisplayer
import app.alert.AlertViewData

/** Shows the alert with no callbacks for its outcomes. */
fun AlertDisplayer.showAlert(viewData: AlertViewData) = show(viewData)
