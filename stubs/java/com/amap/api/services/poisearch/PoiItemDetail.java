// Stand-in for AMap search's PoiItemDetail (com.amap.api.services.poisearch, old SDK): the detail of one
// place. The app's OnPoiSearchListener names it; no detail search is made.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
