package shared

/** "Return to editing" in the editor's discard dialog: the dialog button listener (kind 10 dismisses). */
typealias EditReturnListener = app.home.DialogButtonListener
