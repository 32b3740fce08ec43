/*
 * Mirrors a nested data tree: two top-level entries, gold and silver, share the same Authen shape,
 * and each Authen carries display strings plus a Tab and four section objects. Every nested class
 * is static, so it can be instantiated without an enclosing UxinAuthenBean. No class here holds
 * logic; all fields start null, lists included, and each getter hands back the stored reference,
 * so edits through a returned list change the bean itself.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

public class UxinAuthenBean {

    /**
     * gold and silver are independent references; nothing links them, and either may be null.
     */
    public Authen gold;
    public Authen silver;

    public Authen getGold() {
        return gold;
    }

    public void setGold(Authen gold) {
        this.gold = gold;
    }

    public Authen getSilver() {
        return silver;
    }

    public void setSilver(Authen silver) {
        this.silver = silver;
    }

    /**
     * Groups a Tab with four section objects; the tab's TabItem fields are named baotui, baoxiu,
     * paicha and lianbao, matching the section fields here one for one.
     */
    public static class Authen {
        /**
         * bg, title and title_color are kept as strings exactly as assigned, with no parsing.
         */
        public String bg;
        public String title;
        public String title_color;
        /**
         * tab is a separate object from the section fields; setting a section does not update the
         * matching TabItem, and the reverse holds too.
         */
        public Tab tab;
        public Baotui baotui;
        public Baoxiu baoxiu;
        public Paicha paicha;
        /**
         * Declared with the Paicha type, so this section has the same title, sub_title and content
         * fields as paicha, and one Paicha instance could be assigned to both.
         */
        public Paicha lianbao;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public String getBg() {
            return bg;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public String getTitle_color() {
            return title_color;
        }

        public void setTitle_color(String title_color) {
            this.title_color = title_color;
        }

        public Tab getTab() {
            return tab;
        }

        public void setTab(Tab tab) {
            this.tab = tab;
        }

        public Baotui getBaotui() {
            return baotui;
        }

        public void setBaotui(Baotui baotui) {
            this.baotui = baotui;
        }

        public Baoxiu getBaoxiu() {
            return baoxiu;
        }

        public void setBaoxiu(Baoxiu baoxiu) {
            this.baoxiu = baoxiu;
        }

        public Paicha getPaicha() {
            return paicha;
        }

        public void setPaicha(Paicha paicha) {
            this.paicha = paicha;
        }

        public Paicha getLianbao() {
            return lianbao;
        }

        public void setLianbao(Paicha lianbao) {
            this.lianbao = lianbao;
        }
    }

    /**
     * Holds a cursor string, a tabcolor and a tabcolor_checked string, and one TabItem per
     * section, named like Authen's four section fields.
     */
    public static class Tab {
        public String cursor;
        public String tabcolor;
        public String tabcolor_checked;
        public TabItem baotui;
        public TabItem baoxiu;
        public TabItem paicha;
        public TabItem lianbao;


        public String getCursor() {
            return cursor;
        }

        public void setCursor(String cursor) {
            this.cursor = cursor;
        }

        public String getTabcolor() {
            return tabcolor;
        }

        public void setTabcolor(String tabcolor) {
            this.tabcolor = tabcolor;
        }

        public String getTabcolor_checked() {
            return tabcolor_checked;
        }

        public void setTabcolor_checked(String tabcolor_checked) {
            this.tabcolor_checked = tabcolor_checked;
        }

        public TabItem getBaotui() {
            return baotui;
        }

        public void setBaotui(TabItem baotui) {
            this.baotui = baotui;
        }

        public TabItem getBaoxiu() {
            return baoxiu;
        }

        public void setBaoxiu(TabItem baoxiu) {
            this.baoxiu = baoxiu;
        }

        public TabItem getPaicha() {
            return paicha;
        }

        public void setPaicha(TabItem paicha) {
            this.paicha = paicha;
        }

        public TabItem getLianbao() {
            return lianbao;
        }

        public void setLianbao(TabItem lianbao) {
            this.lianbao = lianbao;
        }
    }

    /**
     * Each TabItem carries a name and two image strings, img and img_checked, following the same
     * plain and _checked pairing as Tab's colour fields.
     */
    public static class TabItem {
        public String name;
        public String img;
        public String img_checked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_checked() {
            return img_checked;
        }

        public void setImg_checked(String img_checked) {
            this.img_checked = img_checked;
        }
    }

    /**
     * Besides title and sub_title, holds two groups of fields, each with a plain string, a detail
     * string and a string list: shigugaikuo with shigugaikuodetail and shigulist, and tuiche with
     * tuichedetail and tuichelist.
     */
    public static class Baotui {
        public String title;
        public String sub_title;
        public String shigugaikuo;
        public String shigugaikuodetail;
        /**
         * Left null until set, so a caller reading it must check for null before iterating.
         */
        public List<String> shigulist;
        public String tuiche;
        public String tuichedetail;
        /**
         * Like shigulist, null until set; the getter returns this same list, not a copy.
         */
        public List<String> tuichelist;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getShigugaikuo() {
            return shigugaikuo;
        }

        public void setShigugaikuo(String shigugaikuo) {
            this.shigugaikuo = shigugaikuo;
        }

        public String getShigugaikuodetail() {
            return shigugaikuodetail;
        }

        public void setShigugaikuodetail(String shigugaikuodetail) {
            this.shigugaikuodetail = shigugaikuodetail;
        }

        public List<String> getShigulist() {
            return shigulist;
        }

        public void setShigulist(List<String> shigulist) {
            this.shigulist = shigulist;
        }

        public String getTuiche() {
            return tuiche;
        }

        public void setTuiche(String tuiche) {
            this.tuiche = tuiche;
        }

        public List<String> getTuichelist() {
            return tuichelist;
        }

        public void setTuichelist(List<String> tuichelist) {
            this.tuichelist = tuichelist;
        }

        public String getTuichedetail() {
            return tuichedetail;
        }

        public void setTuichedetail(String tuichedetail) {
            this.tuichedetail = tuichedetail;
        }
    }

    /**
     * Follows the same layout as Baotui with more fields: title and sub_title, the baoxiudes and
     * baoxiudetail strings, the baoxiubujian group with bujiandetail and bujianlist, and
     * baoxiuliucheng with its list liuchenglsit.
     */
    public static class Baoxiu {
        public String title;
        public String sub_title;
        public String baoxiudes;
        public String baoxiubujian;
        public String bujiandetail;
        /**
         * bujianlist and liuchenglsit start null like every other field here.
         */
        public List<String> bujianlist;
        public String baoxiudetail;
        public String baoxiuliucheng;
        public List<String> liuchenglsit;

        public String getBaoxiudes() {
            return baoxiudes;
        }

        public void setBaoxiudes(String baoxiudes) {
            this.baoxiudes = baoxiudes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getBaoxiubujian() {
            return baoxiubujian;
        }

        public void setBaoxiubujian(String baoxiubujian) {
            this.baoxiubujian = baoxiubujian;
        }

        public String getBujiandetail() {
            return bujiandetail;
        }

        public void setBujiandetail(String bujiandetail) {
            this.bujiandetail = bujiandetail;
        }

        public List<String> getBujianlist() {
            return bujianlist;
        }

        public void setBujianlist(List<String> bujianlist) {
            this.bujianlist = bujianlist;
        }

        public String getBaoxiudetail() {
            return baoxiudetail;
        }

        public void setBaoxiudetail(String baoxiudetail) {
            this.baoxiudetail = baoxiudetail;
        }

        public String getBaoxiuliucheng() {
            return baoxiuliucheng;
        }

        public void setBaoxiuliucheng(String baoxiuliucheng) {
            this.baoxiuliucheng = baoxiuliucheng;
        }

        public List<String> getLiuchenglsit() {
            return liuchenglsit;
        }

        public void setLiuchenglsit(List<String> liuchenglsit) {
            this.liuchenglsit = liuchenglsit;
        }
    }

    /**
     * The smallest section shape, three strings title, sub_title and content, reused by Authen for
     * both paicha and lianbao.
     */
    public static class Paicha {
        public String title;
        public String sub_title;
        /**
         * content is a single string; unlike Baotui and Baoxiu, this shape has no list fields.
         */
        public String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
