package app.browser.ui;

import androidx.appcompat.widget.AppCompatImageView;

import com.renritor.instasave.igsave.ins.R;

public final class ProfilePicObserver implements c.s.s<String> {
    public final HomeFragment owner;

    public ProfilePicObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void a(String str) {
        int i = HomeFragment.classInit;
        g.k.b.d_2.e(this.owner, "this$0");
        d.b.a.b_2.f(this.owner).n(str).a(((d.b.a.p.e_2) new d.b.a.p.e_2().b()).p(new d.b.a.l.u.c.y(50), true)).w((AppCompatImageView) this.owner.findCachedViewById(R.id.profile_pic));
    }
}
