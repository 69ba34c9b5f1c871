/*
 * Rebuilds the level table from a fixed list: it deletes every row, then adds one Niveles row per
 * call. Init calls it only when NivelesDBHelper.cuentaElementos() is 0, so these hard-coded values
 * are what a fresh install starts with. The rows are grouped by the fourth constructor argument,
 * which runs from 1 to 8, and the fifth argument numbers the rows inside each group.
 */
package apps.dgcodes.buscame.config;

import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.database.NivelesDBHelper;

public class Config {

    public static boolean createNiveles(){

        // Deleting first keeps a repeated call from adding the rows a second time.
        NivelesDBHelper.deleteAll(null);

// This first row differs from all others: only it has true as the twelfth argument, its last
// argument is 2000 instead of 5000, and its eighth argument is 250000.
NivelesDBHelper.add(new Niveles(1,2,1,1, 1, 0,0,250000, "",
        0, false, true, 0,
        true, false, false, 1, 2000));

// Group 1 has five rows and group 2 has eight. Apart from the first row, all of them use 300000 as
// the eighth argument, and all use true, false, false as the fourteenth to sixteenth arguments.
NivelesDBHelper.add(new Niveles(2,2,2,1,2,0,0,300000, "",
        0, false, false, 0,
        true, false, false, 1, 5000));

NivelesDBHelper.add(new Niveles(3,3,2,1,3,0,0,300000, "",
        0, false, false, 0,
        true, false, false, 1, 5000));

NivelesDBHelper.add(new Niveles(4,4,2,1,4,0,0,300000, "",
        0, false, false, 0,
        true, false, false, 1, 5000));

NivelesDBHelper.add(new Niveles(5,5,2,1,5,0,0,300000, "",
        0, false, false, 0,
        true, false, false, 1, 5000));

NivelesDBHelper.add(new Niveles(6,2,3,2,1,0,0,300000, "",
        0, false, false, 0,
        true, false, false, 11, 5000));

NivelesDBHelper.add(new Niveles(7,2,4,2,2,0,0,300000, "",
        0, false, false, 0,
        true, false, false, 11, 5000));

NivelesDBHelper.add(new Niveles(8,2,5,2,3, 0,0,300000, "",
        0, false, false, 0,
        true, false, false, 11, 5000));

NivelesDBHelper.add(new Niveles(9,4,2,2,4, 0,0,300000, "",
        0, false, false, 0,
        true, false, false, 11, 5000));

NivelesDBHelper.add(new Niveles(10,3,4,2,5, 0,0,300000, "",
        0, false, false, 0,
        true, false, false, 11, 5000));

NivelesDBHelper.add(new Niveles(11,4,4,2,6, 0,0,300000, "",
        0, false, false, 0,
        true, false, false, 11, 5000));

// The thirteenth argument is 0 in most rows but takes values from 1 to 4 in some later rows, such
// as 1 here and 2 in the next.
NivelesDBHelper.add(new Niveles(12,5,2,2,7, 0,0,300000, "",
        0, false, false, 1,
        true, false, false, 11,5000));

NivelesDBHelper.add(new Niveles(13,3,4,2,8, 0,0,300000, "",
        0, false, false, 2,
        true, false, false, 12, 5000));

// Group 3 switches the three flags to false, true, false and lowers the eighth argument to 200000,
// then to 150000 from its fifth row on.
NivelesDBHelper.add(new Niveles(17,1,3,3,1, 0,0,200000, "",
        0, false, false, 0,
        false, true, false, 46, 5000));

NivelesDBHelper.add(new Niveles(18,2,3,3,2, 0,0,200000, "",
        0, false, false, 0,
        false, true, false, 46, 5000));

NivelesDBHelper.add(new Niveles(19,3,2,3,3, 0,0,200000, "",
        0, false, false, 0,
        false, true, false, 46, 5000));

NivelesDBHelper.add(new Niveles(20,3,3,3,4, 0,0,200000, "",
        0, false, false, 0,
        false, true, false, 46, 5000));

NivelesDBHelper.add(new Niveles(21,6,2,3,5, 0,0,150000, "",
        0, false, false, 0,
        false, true, false, 46, 5000));

NivelesDBHelper.add(new Niveles(22,3,3,3,6, 0,0,150000, "",
        0, false, false, 2,
        false, true, false, 46, 5000));

NivelesDBHelper.add(new Niveles(23,3,4,3,7, 0,0,150000, "",
        0, false, false, 0,
        false, true, false, 46, 5000));

NivelesDBHelper.add(new Niveles(24,3,3,3,8, 0,0,150000, "",
        0, false, false, 3,
        false, true, false, 46, 5000));


// Group 4 uses the flags true, true, false with 150000 throughout.
NivelesDBHelper.add(new Niveles(25,2,3,4,1, 0,0,150000, "",
        0, false, false, 0,
        true, true, false, 83, 5000));

NivelesDBHelper.add(new Niveles(26,3,3,4,2, 0,0,150000, "",
        0, false, false, 0,
        true, true, false, 83, 5000));

NivelesDBHelper.add(new Niveles(27,4,2,4,3, 0,0,150000, "",
        0, false, false, 0,
        true, true, false, 83, 5000));

NivelesDBHelper.add(new Niveles(28,4,2,4,4, 0,0,150000, "",
        0, false, false, 0,
        true, true, false, 83, 5000));

NivelesDBHelper.add(new Niveles(29,4,3,4,5, 0,0,150000, "",
        0, false, false, 0,
        true, true, false, 83, 5000));

NivelesDBHelper.add(new Niveles(30,4,4,4,6, 0,0,150000, "",
        0, false, false, 2,
        true, true, false, 83, 5000));

NivelesDBHelper.add(new Niveles(31,5,4,4,7, 0,0,150000, "",
        0, false, false, 0,
        true, true, false, 83, 5000));

NivelesDBHelper.add(new Niveles(32,5,2,4,8, 0,0,150000, "",
        0, false, false, 3,
        true, true, false, 83, 5000));


// Group 5 uses the flags true, false, true with 100000. Its seventeenth argument is mostly 98,
// with 39, 40, 34 and 30 in rows 3, 6, 7 and 8.
NivelesDBHelper.add(new Niveles(33,2,3,5,1, 0,0,100000, "",
        0, false, false, 0,
        true, false, true, 98, 5000));

NivelesDBHelper.add(new Niveles(34,3,4,5,2, 0,0,100000, "",
        0, false, false, 0,
        true, false, true, 98, 5000));

NivelesDBHelper.add(new Niveles(35,4,2,5,3, 0,0,100000, "",
        0, false, false, 0,
        true, false, true, 39, 5000));

NivelesDBHelper.add(new Niveles(36,4,4,5,4, 0,0,100000, "",
        0, false, false, 0,
        true, false, true, 98, 5000));

NivelesDBHelper.add(new Niveles(37,4,5,5,5, 0,0,100000, "",
        0, false, false, 0,
        true, false, true, 98, 5000));

NivelesDBHelper.add(new Niveles(38,5,4,5,6, 0,0,100000, "",
        0, false, false, 2,
        true, false, true, 40, 5000));

NivelesDBHelper.add(new Niveles(39,4,4,5,7, 0,0,100000, "",
        0, false, false, 0,
        true, false, true, 34, 5000));

NivelesDBHelper.add(new Niveles(40,7,4,5,8, 0,0,100000, "",
        0, false, false, 3,
        true, false, true, 30, 5000));



// Groups 6 to 8 all set the three flags to true; group 6 uses 100000 and a seventeenth argument of
// 26 in every row.
NivelesDBHelper.add(new Niveles(41,2,3,6,1, 0,0,100000, "",
        0, false, false, 3,
        true, true, true, 26, 5000));

NivelesDBHelper.add(new Niveles(42,3,4,6,2, 0,0,100000, "",
        0, false, false, 1,
        true, true, true, 26, 5000));

NivelesDBHelper.add(new Niveles(43,4,4,6,3, 0,0,100000, "",
        0, false, false, 0,
        true, true, true, 26, 5000));

NivelesDBHelper.add(new Niveles(44,4,5,6,4, 0,0,100000, "",
        0, false, false, 2,
        true, true, true, 26, 5000));

NivelesDBHelper.add(new Niveles(45,7,4,6,5, 0,0,100000, "",
        0, false, false, 3,
        true, true, true, 26, 5000));

NivelesDBHelper.add(new Niveles(46,5,5,6,6, 0,0,100000, "",
        0, false, false, 2,
        true, true, true, 26, 5000));

NivelesDBHelper.add(new Niveles(47,4,4,6,7, 0,0,100000, "",
        0, false, false, 0,
        true, true, true, 26, 5000));

NivelesDBHelper.add(new Niveles(48,6,4,6,8, 0,0,100000, "",
        0, false, false, 3,
        true, true, true, 26, 5000));


// Group 7 repeats group 6's second, third and thirteenth arguments row for row, but lowers the
// eighth argument to 30000 and varies the seventeenth.
NivelesDBHelper.add(new Niveles(41,2,3,7,1, 0,0,30000, "",
        0, false, false, 3,
        true, true, true, 1, 5000));

NivelesDBHelper.add(new Niveles(42,3,4,7,2, 0,0,30000, "",
        0, false, false, 1,
        true, true, true, 11, 5000));

NivelesDBHelper.add(new Niveles(43,4,4,7,3, 0,0,30000, "",
        0, false, false, 0,
        true, true, true, 30, 5000));

NivelesDBHelper.add(new Niveles(44,4,5,7,4, 0,0,30000, "",
        0, false, false, 2,
        true, true, true, 38, 5000));

NivelesDBHelper.add(new Niveles(45,7,4,7,5, 0,0,30000, "",
        0, false, false, 3,
        true, true, true, 70, 5000));

NivelesDBHelper.add(new Niveles(46,5,5,7,6, 0,0,30000, "",
        0, false, false, 2,
        true, true, true, 88, 5000));

NivelesDBHelper.add(new Niveles(47,4,4,7,7, 0,0,30000, "",
        0, false, false, 0,
        true, true, true, 26, 5000));

NivelesDBHelper.add(new Niveles(48,6,4,7,8, 0,0,30000, "",
        0, false, false, 3,
        true, true, true, 85, 5000));


// Group 8 uses 180000 and its own second, third and thirteenth values, for example 5, 3 and 3 in
// its first row.
NivelesDBHelper.add(new Niveles(41,5,3,8,1, 0,0,180000, "",
        0, false, false, 3,
        true, true, true, 5, 5000));

NivelesDBHelper.add(new Niveles(42,4,4,8,2, 0,0,180000, "",
        0, false, false, 1,
        true, true, true, 44, 5000));

NivelesDBHelper.add(new Niveles(43,3,4,8,3, 0,0,180000, "",
        0, false, false, 4,
        true, true, true, 81, 5000));

NivelesDBHelper.add(new Niveles(44,4,5,8,4, 0,0,180000, "",
        0, false, false, 2,
        true, true, true, 33, 5000));

NivelesDBHelper.add(new Niveles(45,7,4,8,5, 0,0,180000, "",
        0, false, false, 3,
        true, true, true, 26, 5000));

NivelesDBHelper.add(new Niveles(46,5,5,8,6, 0,0,180000, "",
        0, false, false, 2,
        true, true, true, 29, 5000));

NivelesDBHelper.add(new Niveles(47,4,4,8,7, 0,0,180000, "",
        0, false, false, 2,
        true, true, true, 14, 5000));

NivelesDBHelper.add(new Niveles(48,6,4,8,8, 0,0,180000, "",
        0, false, false, 3,
        true, true, true, 1, 5000));

        // The result is true whatever the adds did, so callers get no report of a failed insert
        // from it.
        return true;
    }
}
