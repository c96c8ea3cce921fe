package com.example.service.utils

import com.example.service.model.Audio

// Type token describing a list of audio tracks
class AudioListToken : com.google.gson.reflect.TypeToken<ArrayList<Audio>>() {}
