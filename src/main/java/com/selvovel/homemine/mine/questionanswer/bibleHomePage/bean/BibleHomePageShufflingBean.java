package com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean;

/**
 * One entry of the home page's carousel list; nothing reads an entry (the page's carousel loads its own ads).
 */
public class BibleHomePageShufflingBean {
}
