package app.alert

/** Shows [alert] through [presenter], on the activity in front. */
fun showOn(presenter: AlertDisplayer, alert: AlertViewData) = presenter.show(alert)
