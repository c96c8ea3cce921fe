package com.example.service.utils

import com.example.service.model.Audio

// Second type token describing a list of audio tracks
class AudioListTokenAlt : y5.a_2<ArrayList<Audio>>() {}
