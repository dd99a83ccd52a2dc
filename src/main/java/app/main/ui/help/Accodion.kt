package app.main.ui.help
