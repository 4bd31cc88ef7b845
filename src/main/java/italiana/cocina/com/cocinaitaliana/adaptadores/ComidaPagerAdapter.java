/*
 * Feeds a two-tab pager: position 0 shows ImagenFragment under the image tab title, and position 1
 * shows PreparacionFragment under the description title.
 */
package italiana.cocina.com.cocinaitaliana.adaptadores;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import italiana.cocina.com.cocinaitaliana.R;
import italiana.cocina.com.cocinaitaliana.fragmentos.ImagenFragment;
import italiana.cocina.com.cocinaitaliana.fragmentos.PreparacionFragment;

public class ComidaPagerAdapter extends FragmentStatePagerAdapter {

	private String[] TITLES;
	/**
	 * Both fragments are created once with the adapter, and getItem returns these same instances;
	 * their order must match TITLES.
	 */
	private Fragment[] fragmentos = { new ImagenFragment(),
			new PreparacionFragment() };

	public ComidaPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.TITLES = new String[] { context.getString(R.string.tab_imagen),
				context.getString(R.string.tab_descripcion) };
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}

	@Override
	public int getCount() {
		// The page count comes from TITLES, so TITLES and fragmentos must keep the same length.
		return TITLES.length;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentos[position];
	}

}
