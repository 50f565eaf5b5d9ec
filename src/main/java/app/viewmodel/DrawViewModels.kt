package app.viewmodel

/** The text-to-image screen's names for the models of the image to save and of the image to share. */
typealias TextViewModel = StatusViewModel
typealias ColorViewModel = AlertsViewModel
