package app.main.ui.main
