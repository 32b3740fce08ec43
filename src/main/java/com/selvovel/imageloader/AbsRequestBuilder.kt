/*
 * Gives each new request builder its own copy of the global options.
 */
package com.selvovel.imageloader

abstract class AbsRequestBuilder<T>: RequestBuilder<T> {

    var imageOptions: ImageOptions<T> = ImageOptions(ImageOptions.Config.globalImageOption.clone() as ImageOption, this)

}
