package com.dralazo.mountainbike.folioview.controller;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class ArticleViewController {
}
