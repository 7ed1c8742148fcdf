package app.browser.ui;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.renritor.instasave.igsave.ins.R;

import app.instagram.postsync.PostBean;

/**
 * When the flag is true, fills the preview card from loadViewModel.currentPost; false leaves the
 * card untouched.
 */
public final class PostDetailObserver implements c.s.s<Boolean> {
    public final HomeFragment owner;

    public PostDetailObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void a(Boolean bool) {
        int i = HomeFragment.classInit;
        g.k.b.d_2.e(this.owner, "this$0");
        g.k.b.d_2.d(bool, "bool");
        if (bool.booleanValue()) {
            LoadViewModel loadViewModel = this.owner.loadViewModel;
            if (loadViewModel == null) {
                g.k.b.d_2.j("loadViewModel");
                throw null;
            }
            PostBean postBean = loadViewModel.currentPost;
            // A null post keeps the card in its current state even though the flag is true.
            if (postBean != null) {
                View view = this.owner.cardview;
                if (view == null) {
                    g.k.b.d_2.j("cardview");
                    throw null;
                }
                view.setVisibility(0);
                // Uses the first media url, so a post with an empty media list throws here.
                d.b.a.b_2.f(this.owner).m(Uri.parse((String) postBean.getMediaUrls().get(0))).w((AppCompatImageView) this.owner.findCachedViewById(R.id.image));
                // Profile picture loads with rounded corners of radius 50.
                d.b.a.b_2.f(this.owner).n(postBean.profilePic).a(((d.b.a.p.e_2) new d.b.a.p.e_2().b()).p(new d.b.a.l.u.c.y(50), true)).w((AppCompatImageView) this.owner.findCachedViewById(R.id.profile_pic));
                ((TextView) this.owner.findCachedViewById(R.id.content)).setText(postBean.text);
                ((TextView) this.owner.findCachedViewById(R.id.name)).setText(postBean.name);
                ((AppCompatImageView) this.owner.findCachedViewById(R.id.manypic_rt)).setVisibility(postBean.getMediaUrls().size() <= 0 ? 4 : 0);
            }
        }
    }
}
