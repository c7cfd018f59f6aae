/*
 * Lambda that returns the given ArrayList of AnnouncementPo as is.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.property.AnnouncementPo

import java.util.ArrayList

val PropertyBuzPropertyAnnouncement2 = { it: ArrayList<AnnouncementPo> ->
    it
}
