package app.main.ui.settings

import androidx.appcompat.app.AppCompatActivity

// TEMP: stands until issue 12 writes SettingsActivity (delete this file then).
class SettingsActivity : AppCompatActivity()
