package com.example.service.utils

import com.example.service.model.Audio

// Type token describing a list of audio tracks
class AudioListToken : y5.a_2<ArrayList<Audio>>() {}
