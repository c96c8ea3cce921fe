package com.example.service.utils

import com.example.service.model.Audio

// Second type token describing a list of audio tracks
class AudioListTokenAlt : com.google.gson.reflect.TypeToken<ArrayList<Audio>>() {}
