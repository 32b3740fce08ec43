/*
 * Two interfaces meet here: setLoader links them, loadModels starts a load and showModel ends it.
 */
package com.selvovel.commonmodules.brand;

import com.selvovel.commonmodules.bean.Model;

/**
 * The model page and what loads its models: the loader registers itself with the page and hands
 * the loaded models (or null on failure) to showModel.
 */
public interface ModelContract {

    interface ModelView {
        void setLoader(ModelLoader loader);

        void showModel(Model model);
    }

    interface ModelLoader {
        /**
         * serieid goes unchanged into the request; the answer comes back through showModel, not as
         * a return value.
         */
        void loadModels(String serieid);
    }
}
