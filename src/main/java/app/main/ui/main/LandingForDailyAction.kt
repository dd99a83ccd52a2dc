package app.main.ui.main

// No-op callback for the daily landing
val landingForDailyAction = { }
