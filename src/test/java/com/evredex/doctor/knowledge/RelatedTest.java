/*
 * Opens the related-articles list once by keyword and once by product category id. Each must show
 * its own article and not the other's.
 */
package com.evredex.doctor.knowledge;

import static org.junit.Assert.assertFalse;

import com.evredex.doctor.HPDSRelatedAticlesListActivity;
import com.evredex.doctor.HPDSRelatedAticleskeywordListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Articles related to a keyword, and to a product. */
@RunWith(RobolectricTestRunner.class)
public class RelatedTest extends Knowledge {

	@Test
	public void byKeywordAndByProduct() throws Exception {
		HPDSRelatedAticleskeywordListActivity byWord = open(HPDSRelatedAticleskeywordListActivity.class,
				intent(HPDSRelatedAticleskeywordListActivity.class, "keyword", "补钙"));
		// Keyword "补钙" must bring up its article and leave out the cold article.
		awaitShown(byWord, "中老年人如何补钙");
		assertFalse(shown(byWord).contains("感冒了该怎么办"));
		HPDSRelatedAticlesListActivity byProduct = open(HPDSRelatedAticlesListActivity.class,
				intent(HPDSRelatedAticlesListActivity.class, "m_catid", "101"));
		// Product category "101" must show the cold article and leave out the calcium one.
		awaitShown(byProduct, "感冒了该怎么办");
		assertFalse(shown(byProduct).contains("中老年人如何补钙"));
	}
}
