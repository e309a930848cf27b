/*
 * Table of resource file paths addressed by integer id, so other code loads an asset by index
 * rather than by name. Null entries are ids with no file behind them. Several ids repeat a path,
 * so one file serves more than one zone.
 */
package unnamed;

/**
 * Holds only the static path table, with no instance state.
 */
public final class ResourcePaths {

     /**
      * An entry's id is its array position, as the index comments show, and UiConstants refers to
      * these ids directly. For example, mapIds {77, 81, 85} names the first map of each zone and
      * loopOverlayIds {96, 97, 96} names the overlay images, so inserting or removing an entry
      * shifts every later id. Per-zone assets come in consecutive triples in zone order. In the
      * object triples 31-39 only the zone 2 entries have files.
      */
     public static final String[] paths = 
     {
    /*  0 */"/am_title.png",
    /*  1 */"/ao_backicon.png",
    /*  2 */"/ar_lives.png",
    /*  3 */"/as_rings.png",
    /*  4 */"/at_digits_5x7.png",
    /*  5 */"/an_ui_arrows.sprite",
    /*  6 */"/ao_ui_arrows.frames",
    /*  7 */"/ap_ui_arrows-spr.png",
    /*  8 */"/ba_sonic.sprite",
    /*  9 */"/bb_sonic.frames",
    /* 10 */"/ca_common_objects.sprite",
    /* 11 */"/cb_common_objects.frames",
    /* 12 */"/cc_common_objects-spr.png",
    /* 13 */"/da_enemies_common.sprite",
    /* 14 */"/db_enemies_common.frames",
    /* 15 */"/dc_enemies_common-spr.png",

            /* tileset sprites */
    // One per zone in order 1, 2, 3. The third zone reuses the zone 1 tileset here, and again
    // for frames, images, .md and b data.
    /* 16 */"/fa_z1tiles.sprite",
    /* 17 */"/fa_z2tiles.sprite",
    /* 18 */"/fa_z1tiles.sprite",            
            
    /* 19 */"/fb_z1tiles.frames",
    /* 20 */"/fb_z2tiles.frames",
    /* 21 */"/fb_z1tiles.frames",    

    /* 22 */"/na_enemies_z1.sprite",
    /* 23 */"/na_enemies_z2.sprite",
    /* 24 */"/na_enemies_z3.sprite",
    /* 25 */"/nb_enemies_z1.frames",
    /* 26 */"/nb_enemies_z2.frames",
    /* 27 */"/nb_enemies_z3.frames",
    /* 28 */"/nc_enemies_z1-spr.png",
    /* 29 */"/nc_enemies_z2-spr.png",
    /* 30 */"/nc_enemies_z3-spr.png",

    /* 31 */null,
    /* 32 */"/qa_z2_objects.sprite",
    /* 33 */null,
    /* 34 */null,
    /* 35 */"/qb_z2_objects.frames",
    /* 36 */null,
    /* 37 */null,
    /* 38 */"/qc_z2_objects-spr.png",
    /* 39 */null,

    /* 40 */"/bb_sonic-spr.png",

    /* 41 */"/fc_z1tiles-spr.png",
    /* 42 */"/fc_z2tiles-spr.png",
    /* 43 */"/fc_z1tiles-spr.png",


    /* 44 */"/ea_gh-bridge.tly",
    /* 45 */null,
    /* 46 */null,
    /* 47 */"/ed_gh-moving.tly",
    /* 48 */null,
    /* 49 */null,
    /* 50 */"/eg_cn-moving.tly",
    /* 51 */"/ew_cn-conveyor_belt.tly",
    /* 52 */null,
    /* 53 */null,
    /* 54 */null,
    /* 55 */null,
    /* 56 */"/em_ht-bridge.tly",
    /* 57 */null,
    /* 58 */null,
    /* 59 */"/ep_ht-moving.tly",
    /* 60 */null,
    /* 61 */"/ev_ht-lava.tly",
    /* 62 */"/es_ht-tall.tly",
    /* 63 */"/et_cn-lift.tly",
    /* 64 */"/eu_ht-moveable_map.tly",

    /* 65 */"/ia_z1.md",    
    /* 66 */"/ib_z2.md",    
    /* 67 */"/ia_z1.md",


    /* 68 */"/ja_z1b.dat",
    /* 69 */"/jb_z2b.dat",
    /* 70 */"/ja_z1b.dat",
    
    /* 71 */"/ka_z1-tile_types.dat",
    /* 72 */"/kb_z2-tile_types.dat",
    /* 73 */"/kc_z3-tile_types.dat",
    
    /* 74 */"/ma_z1-tile_offsets.dat",
    /* 75 */"/mb_z2-tile_offsets.dat",
    /* 76 */"/mc_z3-tile_offsets.dat",

    /* 77 */"/ta_z1a0_map.dat",
    /* 78 */"/ta_z1a1_map.dat",
    /* 79 */"/tb_z1_a1-o.dat",
    /* 80 */"/tc_z1_a2-o.dat",
    /* 81 */"/ua_z2a0_map.dat",
    /* 82 */"/ua_z2a1_map.dat",
    /* 83 */"/ub_z2_a1-o.dat",
    /* 84 */"/uc_z2_a2-o.dat",
    /* 85 */"/va_z3a0_map.dat",
    /* 86 */"/va_z3a1_map.dat",
    /* 87 */"/vb_z3_a1-o.dat",
    /* 88 */"/vc_z3_a2-o.dat",
    /* 89 */"/menu.mid",
    /* 90 */null,
    /* 91 */"/emerald_loop.mid",
    /* 92 */"/casino_loop.mid",
    /* 93 */"/hilltop_loop.mid",
    /* 94 */"/hilltop_loop.mid",
    /* 95 */"/pa_z3_tile.bin",
    /* 96 */"/loop-overlay.png",
    /* 97 */"/loop-overlay_cn.png",
    /* 98 */"/EH_para.png",
    /* 99 */"/HT_para.png",

    
    };

}
