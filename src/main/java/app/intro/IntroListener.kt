package app.intro

/** The activity hosting the intro pages (IntroActivity); a page's next button talks to it. */
interface IntroListener
