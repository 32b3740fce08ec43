/*
 * Marker interface with no methods, usable only as a type.
 */
package com.solrino.usedcar.videoplaylib;

public interface IMediaController {
}
