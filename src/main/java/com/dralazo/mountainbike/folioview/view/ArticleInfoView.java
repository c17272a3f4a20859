package com.dralazo.mountainbike.folioview.view;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class ArticleInfoView {
}
