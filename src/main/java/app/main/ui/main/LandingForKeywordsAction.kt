package app.main.ui.main

// No-op callback for the keywords landing
val landingForKeywordsAction = { }
