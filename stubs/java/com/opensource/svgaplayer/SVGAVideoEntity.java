// Stand-in for SVGAPlayer's SVGAVideoEntity: a parsed animation (this stand-in keeps no frames).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
