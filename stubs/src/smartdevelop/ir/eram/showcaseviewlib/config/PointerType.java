// Small working replacement of the showcase/guide-view library (JitPack only, not served here).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum PointerType { circle, arrow, none }
