#!/usr/bin/env bash
# Unpacks the AARs (classes into BUILD_DIR/aar-classes, res and manifest into BUILD_DIR/aars/NAME), then
# runs Debian's aapt2 over the libraries' resources and the app's own: R.java for the app, for the
# packages that share its resources (baselib, com.almevel.common) and for every library, and the
# resource package (resources.ap_) that Robolectric loads.
# AARs still built on the old support library are first rewritten to the androidx names (build/Jetify.java).
# Usage: android-res.sh BUILD_DIR FRAMEWORK_RES_APK TOOLS_CLASSPATH
set -euo pipefail
build=$1
framework=$2
tools=$3
top=$(cd "$(dirname "$0")/.." && pwd)
gen=$build/gen
# unpacked AARs of an older form of this script are unpacked again
stamp=jetified-5
if [ "$(cat "$build/aars/.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$build/aars" "$build/aar-classes"
  mkdir -p "$build/aars" && echo "$stamp" > "$build/aars/.stamp"
fi
mkdir -p "$gen" "$build/assets" "$build/aars" "$build/aar-classes"
overlays=()
packages="com.galvavo.supai.baselib:com.almevel.common"
for aar in "$build"/aar-files/*.aar; do
  lib=$build/aars/$(basename "$aar" .aar)
  if [ ! "$lib/.done" -nt "$aar" ]; then
    rm -rf "$lib" && mkdir -p "$lib"
    src=$aar
    unzip -q -o "$aar" classes.jar -d "$lib"
    # only SmartRefresh and uCrop need it (their classes use support-library types); rewriting other SDKs
    # (Umeng push) leaves classes that fail verification
    case "$(basename "$aar")" in refresh-*|ucrop-*)
    if [ -f "$lib/classes.jar" ] && unzip -p "$lib/classes.jar" | grep -ac 'android/support/v' >/dev/null; then
      java -cp "$tools" Jetify "$aar" "$lib/jetified.aar"
      src=$lib/jetified.aar
    fi ;;
    esac
    unzip -q -o "$src" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$lib" 2>/dev/null || true
    for jar in "$lib"/classes.jar "$lib"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' 'module-info.class' -d "$build/aar-classes" || true
      # Kotlin finds top-level functions of a library (e.g. core-ktx's View.isVisible) through its .kotlin_module
      [ -f "$jar" ] && unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$build/aar-classes" 2>/dev/null || true
    done
    if [ -d "$lib/res" ]; then
      aapt2 compile --dir "$lib/res" -o "$lib/res.zip"
    fi
    touch "$lib/.done"
  fi
  pkg=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  [ -f "$lib/res.zip" ] && overlays+=(-R "$lib/res.zip")
done
mkdir -p "$top/src/main/res"
rm -f "$build/app-res.zip"
aapt2 compile --dir "$top/src/main/res" -o "$build/app-res.zip"
rm -rf "${gen:?}"/*
aapt2 link --auto-add-overlay --no-version-vectors \
  --manifest "$top/src/main/AndroidManifest.xml" \
  -I "$framework" "${overlays[@]}" -R "$build/app-res.zip" \
  --java "$gen" --extra-packages "$packages" \
  -o "$build/resources.ap_"
