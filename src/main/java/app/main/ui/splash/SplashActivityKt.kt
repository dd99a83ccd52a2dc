package app.main.ui.splash
